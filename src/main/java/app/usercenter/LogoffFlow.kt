package app.usercenter

class LogoffFlow(private val token: String, private val model: UserCenterModel) {
    /**
     * Closes the account identified by the given token.
     */
    suspend operator fun invoke(): BaseEntity<Void> {
        return model.api.logoutAccount(
            model.buildRequestBody(hashMapOf(
                "token" to token
            ))
        )
    }
}
