/*
 * A second internal function value referring to the same createSegment.
 */
package app.coroutines.sync

internal val SegmentCreatorAlt = ::createSegment
