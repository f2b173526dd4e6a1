/*
 * Integer layout constants: typeOne, typeTwo and typeThree all hold 1, sizeSmall and sizeLarge
 * both hold 20, and sizeMax holds 40.
 */
package app.log

object LayoutConstants {
    const val typeOne = 1

    const val sizeSmall = 20

    const val typeTwo = 1

    const val sizeLarge = 20

    const val sizeMax = 40

    const val typeThree = 1
}
