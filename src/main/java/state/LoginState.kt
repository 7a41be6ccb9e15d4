package state

/** A one-off UI event a view model sends its screen (login steps, toasts, navigation). */
interface LoginState
