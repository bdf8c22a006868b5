/*
 * Build-script extension holding a named container of Doc entries, configurable from Kotlin
 * lambdas or Groovy closures; the task reads this same container.
 */
package io.github.melreza.replaceinfile

import groovy.lang.Closure
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.Project

open class ReplaceInFileExt(project: Project) {
    /**
     * Each Doc is created from the name written in the build script, using the project for its
     * properties.
     */
    val docs: NamedDomainObjectContainer<Doc> = project.container(Doc::class.java) {
        Doc(it, project)
    }
    fun docs(config: NamedDomainObjectContainer<Doc>.() -> Unit) {
        // Wraps the Kotlin lambda in a closure so configure runs it against the container.
        docs.configure(object : Closure<Unit>(this, this) {
            // Called by Groovy with the container set as the closure delegate
            fun doCall() {
                (delegate as? NamedDomainObjectContainer<Doc>)?.config()
            }
        })
    }

    fun docs(config: Closure<Unit>) {
        docs.configure(config)
    }
}
