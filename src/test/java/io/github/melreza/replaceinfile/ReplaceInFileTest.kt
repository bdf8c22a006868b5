/*
 * Tests the replaceInFile plugin on throwaway projects in a JUnit temp directory, configuring docs
 * through either a Groovy build script or the Kotlin extension. Each test runs the task's actions
 * directly and then checks the rewritten files. doc seeds a file, groovyBuild writes and applies
 * the script, and runTask executes every action in order, so files must exist before runTask is
 * called.
 */
package io.github.melreza.replaceinfile

import java.io.File
import org.gradle.api.GradleException
import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class ReplaceInFileTest {
    @TempDir
    lateinit var dir: File

    /**
     * Wraps the given doc entries in a replaceInFile docs block and applies that script to a fresh
     * project rooted at the temp directory.
     */
    private fun groovyBuild(docs: String): Project {
        File(dir, "build.gradle").writeText(
            "apply plugin: 'io.github.melreza.replaceinfile'\nreplaceInFile { docs {\n$docs\n} }"
        )
        return ProjectBuilder.builder().withProjectDir(dir).build().also {
            it.apply(mapOf("from" to "build.gradle"))
        }
    }

    private fun runTask(project: Project) {
        val task = project.tasks.getByName(Constants.TASK_NAME)
        // Actions are executed directly rather than through a build, so an exception thrown by an
        // action reaches the caller as is.
        task.actions.forEach { it.execute(task) }
    }

    private fun doc(name: String, text: String) = File(dir, name).apply { writeText(text) }

    @Test
    fun `groovy build script applies the plugin by id and the task rewrites every doc`() {
        val readme = doc("README.md", "version 1.0.0 of lib\n")
        val notes = doc("NOTES.md", "a1 b2 a3\n")
        val project = groovyBuild(
            """
            readme {
                path = file('README.md').path
                find = 'version [0-9.]+ of (\\w+)'
                replaceWith = 'version 2.0.0 of $1'
            }
            notes { path = 'NOTES.md'; find = 'a\\d'; replaceWith = 'x' }
            """
        )
        assertEquals("versioning", project.tasks.getByName("replaceInFile").group)
        runTask(project)
        assertEquals("version 2.0.0 of lib\n", readme.readText())
        assertEquals("x b2 x\n", notes.readText())
    }

    @Test
    fun `kotlin docs block configures a doc the task rewrites`() {
        val readme = doc("README.md", "v1\n")
        val project = ProjectBuilder.builder().withProjectDir(dir).build()
        project.pluginManager.apply("io.github.melreza.replaceinfile")
        project.extensions.getByType(ReplaceInFileExt::class.java).docs {
            create("readme") {
                it.path = readme.path
                it.find = "v1"
                it.replaceWith = "v2"
            }
        }
        runTask(project)
        assertEquals("v2\n", readme.readText())
    }

    @Test
    fun `a missing file fails the task after earlier docs and before later ones`() {
        val first = doc("a.md", "old\n")
        val last = doc("c.md", "old\n")
        // Entries are declared in the order c, b, a, and only b.md is missing; the assertions
        // expect a.md rewritten and c.md untouched, so docs run in name order, not declaration
        // order.
        val project = groovyBuild(
            listOf("c", "b", "a").joinToString("\n") {
                "$it { path = file('$it.md').path; find = 'old'; replaceWith = 'new' }"
            }
        )
        val e = assertThrows<GradleException> { runTask(project) }
        assertEquals("b.md [${File(dir, "b.md").path}] doesn't exist!!!", e.message)
        assertEquals("new\n", first.readText())
        assertEquals("old\n", last.readText())
    }

    class Counter(project: Project) {
        var count: Int by GradleIntProperty(project)
    }

    @Test
    fun `GradleIntProperty throws while unset then holds what was set`() {
        val counter = Counter(ProjectBuilder.builder().withProjectDir(dir).build())
        // Reading before any assignment must throw IllegalStateException.
        assertThrows<IllegalStateException> { counter.count }
        counter.count = 3
        assertEquals(3, counter.count)
    }
}
