/*
 * Keeps one LoadingEntity per event flow in a map that the implementer supplies, and updates that
 * entity from Resource states or paging load states before emitting it. getEntity and
 * getOrCreateEntity look entries up by the flow's hash code, so every caller that passes the same
 * flow shares one entity.
 */
package app.common

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 封装Loading状态，根据状态变化通知UI变化
 */
interface LoadingEntityStore {
    fun getEntityMap(): HashMap<Int, LoadingEntity>

    fun getEntity(event: MutableSharedFlow<*>): LoadingEntity = getOrCreateEntity(event)

    /**
     * The operator is lazy: nothing changes until the returned flow is collected. Each Resource
     * then sets the shared entity's state and re-emits the same entity instance before the
     * Resource goes downstream.
     */
    fun <T> Flow<Resource<T>>.observeLoading(event: MutableSharedFlow<LoadingEntity>): Flow<Resource<T>> {
        val entity = getEntity(event)
        return onEach {
            when (it) {
                is Resource.Loading -> {
                    entity.loading()
                }
                is Resource.Error -> {
                    entity.failure()
                }
                is Resource.Success -> {
                    entity.success()
                }
                else -> Unit
            }
            // This also runs for Resource types that the when does not match, so the entity is
            // emitted again with its state unchanged.
            event.emit(entity)
        }
    }
}

fun LoadingEntityStore.getOrCreateEntity(event: MutableSharedFlow<*>): LoadingEntity {
    // On the first lookup a new entity is stored, and later calls with the same flow return that
    // stored object rather than a copy.
    val identifier = event.hashCode()
    var entity = getEntityMap()[identifier]
    if (entity == null) {
        entity = LoadingEntity()
        getEntityMap()[identifier] = entity
    }
    return entity
}
