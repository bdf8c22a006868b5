package io.github.melreza.replaceinfile

import org.gradle.api.Project
import org.gradle.api.provider.Property
import kotlin.reflect.KProperty

/**
 * Backs a delegated var with a Gradle Property; get() throws while initialValue stays null.
 */
class GradleProperty<T, V>(project: Project, type: Class<V>, initialValue: V? = null) {
    val property: Property<V> = project.objects.property(type).apply {
        set(initialValue)
    }

    operator fun getValue(thisRef: T, property: KProperty<*>): V = this.property.get()

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V) = this.property.set(value)
}
