package app.usercenter

class LogoffCodeFlow(private val smsCode: String, private val phone: String, private val model: UserCenterModel) {
    /**
     * Sends the SMS code and phone together, to be checked before the account is closed.
     */
    suspend operator fun invoke(): BaseEntity<Void> {
        return model.api.checkLogoutAccount(
            model.buildRequestBody(hashMapOf(
                "smsCode" to smsCode,
                "phone" to phone
            ))
        )
    }
}
