package app.usercenter

class MineInfoFlow(private val model: UserCenterModel) {
    /**
     * The request carries an empty body map.
     */
    suspend operator fun invoke(): BaseEntity<CurrentMessageEntity> {
        return model.api.getCurrentTeamMessage(model.buildRequestBody(hashMapOf()))
    }
}
