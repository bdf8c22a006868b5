/*
 * One named replacement entry, giving the file path, search pattern and replacement text, each
 * kept in a Gradle property that starts empty.
 */
package io.github.melreza.replaceinfile

import org.gradle.api.Project

open class Doc(val name: String, project: Project) {
    var path: String by GradleProperty(project, String::class.java, "")
    var find: String by GradleProperty(project, String::class.java, "")
    var replaceWith: String by GradleProperty(project, String::class.java, "")
}
