package app.repository

//退出登录
suspend fun logoutDbCoroutine() {
    // This clears every table through DbManager, and no network call is made.
    DbManager.deleteAllTables()
}
