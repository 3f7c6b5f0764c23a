/*
 * Pairs a create-ticket request with metadata of any type, compared by both.
 */
package unnamed

data class PerformedRequest(val metadata: Any?, val request: CreateTicketRequest)
