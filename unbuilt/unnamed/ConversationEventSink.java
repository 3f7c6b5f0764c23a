package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * One collector for several flows; kind picks what emit expects: 0 a Boolean tracking switch, 1 a
 * user id String, 2 timed events, any other value a kit event. A value of the wrong type for its
 * kind throws ClassCastException at the cast.
 */
public final class ConversationEventSink implements CollectorState {
   public final int kind;
   public final ConversationController controller;

   public ConversationEventSink(ConversationController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object emit(Object value, Continuation2 continuation) {
      ConversationController controller = this.controller;

      switch (kind) {
         case 0: {
            boolean enabled = ((Boolean) value).booleanValue();
            DeviceInfo deviceInfo = controller.deviceInfo;
            Object result;
            if (enabled) {
               int level = Logging.level;
               result = deviceInfo.enableTracking(continuation);
               // The suspension marker must pass through unchanged; any other result collapses to
               // Unit.
               if (result != Flags.COROUTINE_SUSPENDED) {
                  result = Unit.INSTANCE;
               }
            } else {
               int level = Logging.level;
               result = deviceInfo.disableTracking(continuation);
               if (result != Flags.COROUTINE_SUSPENDED) {
                  result = Unit.INSTANCE;
               }
            }

            return result;
         }
         case 1: {
            Object result = controller.deviceInfo.registerUser((String) value, continuation);
            return result != Flags.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         case 2: {
            // Values that are not TimedEvent are ignored but still complete with Unit.
            if (value instanceof TimedEvent) {
               EventDispatcher eventDispatcher = controller.dispatcher;
               TimedEvent event = (TimedEvent) value;
               String eventId = event.id;
               double unixTime = event.value;
               String id = StringUtils.generateId();
               long epochMillis = BillingConfig.toMillis(new Date());
               eventDispatcher.callback.invoke(new ConversationEventRecord(id, epochMillis, new EventPayload(eventId, unixTime)));

               // Reset the shared state to idle once the event is recorded
               MachineState stateStore = StateStore.state;
               // Retry until the swap succeeds; if another writer changes the state between read
               // and set, compareAndSet fails and the value is read again.
               Object currentState = stateStore.getValue();
               ConversationEvent conversationEvent = ConversationStates.IDLE;
               while (!stateStore.compareAndSet(currentState, conversationEvent)) {
                  currentState = stateStore.getValue();
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            KitEvent event = (KitEvent) value;
            TaskScope scope = controller.scope;
            Object result;
            if (event instanceof MessageEvent) {
               MessageEvent messageEvent = (MessageEvent) event;
               result = ConversationController.handleMessageEvent(controller, messageEvent.conversationId, messageEvent.message, continuation);
               if (result != Flags.COROUTINE_SUSPENDED) {
                  result = Unit.INSTANCE;
               }
            } else {
               String agentId = null;
               boolean fromAgent = false;
               if (event instanceof ActivityEvent) {
                  ActivityData activity = ((ActivityEvent) event).activity;
                  if (activity.type == ActivityType.CONVERSATION_READ) {
                     // A read conversation drops to zero unread before the controller task is
                     // launched.
                     UnreadCounts.counts.put(activity.conversationId, 0);
                     Coroutines.launch(scope, null, new ControllerTask(controller, null, 7), 3);
                  }
               } else if (event instanceof UserLoadedEvent) {
                  User user = ((UserLoadedEvent) event).user;
                  // Entries are overwritten per conversation id and a missing participant counts
                  // as 0; ids not in this list keep their old count.
                  for (Conversation conversation : (List<Conversation>) user.conversations) {
                     Participant participant = conversation.participant;
                     int unreadCount = participant != null ? participant.unreadCount : 0;
                     UnreadCounts.counts.put(conversation.id, unreadCount);
                  }

                  // Only the first ACTIVE conversation becomes current; with none active the
                  // current one is left as it was.
                  Conversation active = ConversationFilters.firstWithStatus(user.conversations, ConversationStatus.ACTIVE);
                  if (active != null) {
                     controller.updateCurrentConversation(active.id);
                  }
               } else if (event instanceof UserUpdatedEvent) {
                  User user = ((UserUpdatedEvent) event).user;
                  for (Conversation conversation : (List<Conversation>) user.conversations) {
                     Participant participant = conversation.participant;
                     int unreadCount = participant != null ? participant.unreadCount : 0;
                     UnreadCounts.counts.put(conversation.id, unreadCount);
                  }

                  Conversation active = ConversationFilters.firstWithStatus(user.conversations, ConversationStatus.ACTIVE);
                  if (active != null) {
                     controller.updateCurrentConversation(active.id);
                  }
               } else {
                  // Logout and clear empty all unread counts and set the current conversation to a
                  // placeholder string rather than null.
                  if (event instanceof LogoutEvent || event instanceof UserClearedEvent) {
                     UnreadCounts.counts.clear();
                     controller.updateCurrentConversation("No Conversation available in Storage after logging out");
                     // List storage is touched only with multiple conversations enabled; the work
                     // runs on the storage dispatcher, so emit may suspend here.
                     if (controller.settings.multiConversationsEnabled) {
                        int level = Logging.level;
                        StorageConfig storageConfig = controller.storageConfig;
                        Dispatcher dispatcher = (Dispatcher) storageConfig.dispatcher;
                        ConversationsListStorage storage = new ConversationsListStorage(dispatcher,
                              StorageProvider.create("zendesk.messaging.android.internal.conversationslistscreen",
                              (Context) storageConfig.context,
                              new StorageSerializer(new JsonSerializer((JsonFormat) storageConfig.format)),
                              (String) storageConfig.storageType));
                        result = Coroutines.withContext(dispatcher, new StorageTask(storage, null, 5), continuation);
                        Flags suspended = Flags.COROUTINE_SUSPENDED;
                        if (result != suspended) {
                           result = Unit.INSTANCE;
                        }
                        if (result != suspended) {
                           result = Unit.INSTANCE;
                        }
                     } else {
                        result = Unit.INSTANCE;
                     }

                     if (result == Flags.COROUTINE_SUSPENDED) {
                        return result;
                     }

                     return Unit.INSTANCE;
                  }

                  if (event instanceof ConnectionEvent) {
                     // Connection events, failed ones included, have no handler here.
                  } else if (event instanceof AgentMessageEvent) {
                     AgentMessageEvent agentEvent = (AgentMessageEvent) event;
                     Message message = agentEvent.message;
                     String conversationId = agentEvent.conversationId;
                     MessageContent content = message.content;
                     ContentSource agentSource = ContentSource.AGENT;
                     // Only content whose source is AGENT sets fromAgent; other content types or
                     // sources leave it false, which yields AGENT_COPILOT below.
                     if ((content instanceof TextContent ? ((TextContent) content).source
                           : content instanceof FormContent ? ((FormContent) content).source
                           : content instanceof CarouselContent ? ((CarouselContent) content).source
                           : content instanceof FileContent ? ((FileContent) content).source : null) == agentSource) {
                        fromAgent = true;
                     }

                     Map metadata = message.metadata;
                     Object agentIdValue;
                     if (metadata != null) {
                        agentIdValue = metadata.get("__zendesk_msg.agent.id");
                     } else {
                        agentIdValue = null;
                     }

                     // The metadata agent id may be a Long or a String; a missing key or other
                     // type leaves agentId null, which String.valueOf records as "null".
                     if (agentIdValue instanceof Long) {
                        agentId = String.valueOf(((Number) agentIdValue).longValue());
                     } else if (agentIdValue instanceof String) {
                        agentId = (String) agentIdValue;
                     }

                     AgentType agentType = fromAgent ? AgentType.AGENT_WORKSPACE : AgentType.AGENT_COPILOT;
                     EventDispatcher eventDispatcher = controller.dispatcher;
                     AgentMessageInfo info = new AgentMessageInfo(message.author.id, String.valueOf(agentId), agentType, conversationId);
                     String recordId = StringUtils.generateId();
                     long epochMillis = BillingConfig.toMillis(new Date());
                     eventDispatcher.callback.invoke(new AgentMessageRecord(recordId, epochMillis, info));
                  } else if (event instanceof ActionResultEvent && ((ActionResultEvent) event).result == ActionResult.SUCCESS) {
                     result = controller.tracker.track(TrackedActions.succeeded, continuation);
                     if (result == Flags.COROUTINE_SUSPENDED) {
                        return result;
                     }

                     return Unit.INSTANCE;
                  }
               }

               // Events without a handler, and handled events that do not suspend, end here.
               result = Unit.INSTANCE;
            }

            return result;
         }
      }
   }
}
