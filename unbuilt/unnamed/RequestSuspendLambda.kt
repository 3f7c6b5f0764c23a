/*
 * Small suspending helpers, most of which forward their arguments to a dependency's call and
 * return its result. runAuthorLabel instead loads and refreshes a conversation, emits events, and
 * returns the refreshed frame.
 */
package unnamed

suspend fun runDeclarations(declarationStore: DeclarationStore, key: String, declarations: List<Any?>): Any? {
  return declarationStore.source.submit(key, declarations, declarationStore.currentMap())
}

suspend fun runVendorList(vendorListApi: VendorListApi, firstKey: String, secondKey: String): Any? {
  return vendorListApi.fetcher.fetch(firstKey, secondKey, vendorListApi.headers())
}

suspend fun runAuthorLabel(key: ConversationKey, sync: ConversationSync): Any? {
  val repository: ConversationRepository = sync.repository
  val loaded = repository.load(key.name)
  // The actor kind is taken from the conversation both before and after the refresh, so a change
  // between the two can be detected.
  val previousKind = ConversationKinds.actorKind(loaded)
  val refreshed = repository.refresh(key.name)
  val currentKind = ConversationKinds.actorKind(refreshed)
  // on a hand-over from a bot to an agent, the newest item not belonging to the context is reported too
  val handedToAgent = previousKind == ActorKind.BOT && currentKind == ActorKind.AGENT
  val lastForeign = refreshed.items.asReversed().firstOrNull { item -> !item.belongsTo(refreshed.context) }
  val events = java.util.ArrayList<Any>()
  if (handedToAgent && lastForeign != null) {
    events.add(ElementMatch(lastForeign, refreshed.id))
  }
  // FrameDetails is always emitted, after the optional match, and both go out in a single emitAll
  // call.
  events.add(FrameDetails(refreshed))
  sync.events.emitAll(events)
  return Outcome(FrameResult(refreshed))
}

suspend fun runSettings(
  request: SettingsRequest,
  messageId: String,
  userId: String,
): Any? {
  // The URL is built from the current base URL, then settings, messageId, userId and resourceName
  // plus .json. For example, messageId m1, userId u2 and resourceName prefs give
  // base/settings/m1/u2/prefs.json.
  return request.executor.transport.send(
    "${request.executor.baseUrls.current()}/settings/${messageId}/${userId}/${request.resourceName}.json",
    request.headers()
  )
}
