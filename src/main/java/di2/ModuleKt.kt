/*
 * Lets module sums chain: (a + b) + c gives one flat three-element list.
 */
package di2

operator fun List<Module>.plus(module: Module) = this + listOf(module)
