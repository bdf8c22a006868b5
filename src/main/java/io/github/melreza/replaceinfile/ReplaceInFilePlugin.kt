/*
 * Creates the extension first, then the task, passing it that extension instance, so the task sees
 * whatever the build script configures.
 */
package io.github.melreza.replaceinfile

import org.gradle.api.Plugin
import org.gradle.api.Project

class ReplaceInFilePlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val ext = project.extensions.create(Constants.EXTENSION_NAME, ReplaceInFileExt::class.java, project)
        project.tasks.create(Constants.TASK_NAME, ReplaceInFileTask::class.java, ext)
    }
}
