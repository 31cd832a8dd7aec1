/*
 * Keeps a two-level registry, from module name to method name to method. AppStartUp fills it at
 * start-up and JsModuleFinder reads it. Both levels are concurrent maps, so binding and lookup may
 * run on different threads.
 */
package com.yy.mobile.js

import com.yy.mobile.util.javascript.apiModule.IApiModule
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * The JS method registry: each module's methods by method name.
 */
object JsBinders {
    /** What JsModuleFinder answers for a method that is not bound. */
    val NOT_FOUND_METHOD: String = "NOT_FOUND_METHOD"

    private val modules: ConcurrentMap<String, ConcurrentMap<String, IApiModule.IApiMethod>> =
            ConcurrentHashMap()

    /**
     * getOrPut on a ConcurrentMap uses putIfAbsent, so two threads binding the same new module
     * share one inner map.
     */
    private fun methodsOf(moduleName: String) =
            modules.getOrPut(moduleName) { ConcurrentHashMap() }

    fun bindMethod(moduleName: String, method: IApiModule.IApiMethod) {
        // Keyed by the method's own methodName(); binding a second method with that name replaces
        // the first.
        methodsOf(moduleName)[method.methodName()] = method
    }

    fun bindMethods(moduleName: String, methods: Map<String, IApiModule.IApiMethod>) {
        // Here the caller's map keys are used, not methodName().
        methodsOf(moduleName).putAll(methods)
    }

    fun findMethod(moduleName: String?, methodName: String?): IApiModule.IApiMethod? {
        if (moduleName == null || methodName == null) {
            return null
        }
        // Reads without methodsOf, so a lookup never creates an empty module.
        return modules[moduleName]?.get(methodName)
    }
}
