/*
 * Describes List of a given element class at runtime for reflection-based deserializers: one type
 * argument, no owner type.
 */
package ui

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * List<T> 类型处理类
 */
internal class ListParameterizedType(
    private val elementClass: Class<*>
) : ParameterizedType {
    /**
     * 返回类型变量的实际类型（Java 泛型）。
     */
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf<Type>(elementClass)
    }

    /**
     * 返回拥有该类型的类或接口类型，若此类型不被其他类型拥有，则返回空。
     */
    override fun getOwnerType(): Type? {
        return null
    }

    /**
     * 返回 List接口 字节码对象的 Type 类型
     */
    override fun getRawType(): Type {
        // On the JVM, MutableList maps to the java.util.List interface.
        return MutableList::class.java
    }
}
