package app.lookup

/** Base of the lookup keys. */
abstract class LookupBase
