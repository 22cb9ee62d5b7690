package app.clock

/**
 * An EventBus message; MainAppFragment logs the text of the ones it receives.
 */
class MessageEvent(val message: String?)
