package io.github.melreza.replaceinfile

import java.io.File
import java.nio.file.Files
import kotlin.system.exitProcess
import org.gradle.testfixtures.ProjectBuilder

/**
 * Stands in for Gradle's launcher, which is not served here: evaluates the build.gradle of the
 * directory given (default "example") in Gradle's runtime and runs the replaceInFile task's actions.
 */
fun main(args: Array<String>) {
    // Each run gets a fresh Gradle user home, removed in finally even when the build fails.
    val userHome = Files.createTempDirectory("gradle-user-home").toFile()
    val status = try {
        val project = ProjectBuilder.builder()
            .withProjectDir(File(args.firstOrNull() ?: "example").absoluteFile)
            .withGradleUserHomeDir(userHome)
            .build()
        project.apply(mapOf("from" to "build.gradle"))
        val task = project.tasks.getByName(Constants.TASK_NAME)
        task.actions.forEach { it.execute(task) }
        0
    } catch (e: Exception) {
        // Only the message is printed, and the process exits with status 1.
        System.err.println(e.message)
        1
    } finally {
        userHome.deleteRecursively()
    }
    // Gradle's non-daemon threads would keep the JVM alive.
    exitProcess(status)
}
