package app.repository

//退出登录
suspend fun logoutDbCoroutine() {
    // This clears the signed-in user's table, and no network call is made.
    UserRepository.logoutDb()
}
