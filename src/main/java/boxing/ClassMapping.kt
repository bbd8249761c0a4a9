package boxing

import kotlin.reflect.KClass
import java.lang.Boolean as JBoolean
import java.lang.Byte as JByte
import java.lang.Short as JShort
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Double as JDouble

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
            "boolean" -> JBoolean::class.java
            "char" -> Character::class.java
            "byte" -> JByte::class.java
            "short" -> JShort::class.java
            "int" -> Integer::class.java
            "float" -> JFloat::class.java
            "long" -> JLong::class.java
            "double" -> JDouble::class.java
            "void" -> Void::class.java
            else -> jClass
        } as Class<T>
    }
