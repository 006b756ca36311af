package app.album4

/**
 * Creates a new query helper on every call.
 */
private suspend inline fun MediaManager.loadList(parentId: Int) = repository.createQueryHelper().queryByParent(parentId)
