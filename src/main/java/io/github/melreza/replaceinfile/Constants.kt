/*
 * Holds the names the plugin uses for its extension, task and task group.
 */
package io.github.melreza.replaceinfile

object Constants {
    const val TASK_NAME = "replaceInFile"
    const val GROUP = "versioning"
    const val EXTENSION_NAME = TASK_NAME
}
