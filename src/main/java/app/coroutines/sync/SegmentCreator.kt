/*
 * Exposes a reference to createSegment as an internal function value.
 */
package app.coroutines.sync

internal val SegmentCreator = ::createSegment
