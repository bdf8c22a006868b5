/*
 * Gradle task that rewrites each configured Doc's file, regex-replacing find with replaceWith,
 * then prints the container and every file's new contents.
 */
package io.github.melreza.replaceinfile

import java.io.File
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.GradleException
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.tasks.TaskAction

open class ReplaceInFileTask @Inject constructor(private val ext: ReplaceInFileExt) : DefaultTask() {
    init { group = Constants.GROUP }

    @TaskAction
    fun execute() {
        val message = StringBuilder()
        val docs: NamedDomainObjectContainer<Doc> = ext.docs
        println(docs)
        docs.forEach {
            // project.file resolves a relative path against the project directory.
            val updatedText = updateDocument(project.file(it.path), it.find, it.replaceWith)
            message.append("$updatedText\n")
        }
        println(message.toString())
    }

    companion object {
        fun updateDocument(file: File, oldText: String, newText: String): String {
            // A missing file aborts the build, but files handled earlier in the loop stay
            // rewritten.
            if (!file.exists()) throw GradleException(
                """
                ${file.name} [${file.path}] doesn't exist!!!
                """.trimIndent()
            )
            val content: String = file.readText()
            // find is compiled as a regex, so dots are special; e.g. find 1\.0 with 2.0 turns
            // version=1.0 into version=2.0.
            file.writeText(content.replace(Regex(oldText), newText))
            return file.readText()
        }
    }
}
