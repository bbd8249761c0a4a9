package boxing

import kotlin.reflect.KClass

/**
 * Returns the Java [Class] object representing the same type as this Kotlin class.
 * For primitive types it returns corresponding wrapper classes.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Non-primitive classes, wrapper classes included, are returned unchanged; only primitive
        // classes are mapped.
        val jClass = java
        if (!jClass.isPrimitive) return jClass
        // Primitive classes are matched by their Java names, e.g. int maps to Integer and void to
        // Void.
        return when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> jClass
        } as Class<T>
    }
