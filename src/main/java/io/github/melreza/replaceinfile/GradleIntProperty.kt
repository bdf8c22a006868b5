/*
 * Backs a delegated Int var with a Gradle Property<Int> made from the project's object factory.
 */
package io.github.melreza.replaceinfile

import org.gradle.api.Project
import org.gradle.api.provider.Property
import kotlin.reflect.KProperty

class GradleIntProperty<T>(project: Project, integer: Int? = null) {
    /**
     * Uses the boxed Integer class. With no initial integer, reading throws until a value is set.
     */
    val property: Property<Int> = project.objects.property(Int::class.javaObjectType).apply {
        set(integer)
    }

    operator fun getValue(thisRef: T, property: KProperty<*>): Int = this.property.get()

    operator fun setValue(thisRef: T, property: KProperty<*>, value: Int) = this.property.set(value)
}
