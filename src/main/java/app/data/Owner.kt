package app.data

/** The owner a LookupKey is scoped to. */
interface Owner
