package listener

/**
 * The sheet player screen (PianoPlayerFragment) is one; nothing in the program calls a member
 * through this type, so it declares none.
 */
interface ICheckPermissionListener
