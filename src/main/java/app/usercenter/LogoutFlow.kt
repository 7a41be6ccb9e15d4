package app.usercenter

class LogoutFlow(private val model: UserCenterModel) {
    /**
     * The request carries an empty body map.
     */
    suspend operator fun invoke(): BaseEntity<Void> {
        return model.api.logout(model.buildRequestBody(hashMapOf()))
    }
}
