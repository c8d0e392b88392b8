package com.zomato.chatsdk

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.MethodRef

/**
 * Robolectric, except that the program's own classes that the shrinker merged into the kotlin
 * package (src/main/java/kotlin: kotlin.jvm.internal.n and t) are loaded in the sandbox with the
 * classes they use. Robolectric leaves every "kotlin." class to the outer class loader, so a call
 * such as kotlin.jvm.internal.n.timeLabel (the chat bubble's time label) would load the app's
 * TextData a second time there and fail with a LinkageError.
 */
class AppKotlinPackageTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        AppConfig(super.createClassLoaderConfig(method))

    private class AppConfig(base: InstrumentationConfiguration) : InstrumentationConfiguration(
        base.read("classNameTranslations"),
        base.read<Set<MethodRef>>("interceptedMethods"),
        base.read<List<String>>("instrumentedPackages"),
        base.read<Set<String>>("instrumentedClasses"),
        base.read<Set<String>>("classesToNotAcquire"),
        base.read<Set<String>>("packagesToNotAcquire").filter { it != "kotlin." },
        base.read<Set<String>>("classesToNotInstrument"),
        base.read<Set<String>>("packagesToNotInstrument"),
        base.read<String?>("classesToNotInstrumentRegex"),
    ) {
        override fun shouldAcquire(name: String): Boolean {
            if (name.startsWith("kotlin.")) return APP_CLASSES.any { name == it || name.startsWith("$it$") }
            return super.shouldAcquire(name)
        }

        // Robolectric reuses a sandbox for an equal configuration, and equality ignores the packages not
        // acquired: without this a sandbox made for an earlier plain test would be reused here.
        override fun equals(other: Any?) = other is AppConfig && super.equals(other)

        override fun hashCode() = super.hashCode() * 31 + 1
    }

    private companion object {
        val APP_CLASSES = listOf("kotlin.jvm.internal.n", "kotlin.jvm.internal.t")

        @Suppress("UNCHECKED_CAST")
        fun <T> InstrumentationConfiguration.read(field: String): T =
            InstrumentationConfiguration::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this) as T
    }
}
