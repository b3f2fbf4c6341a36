/*
 * Sealed outcome type, so a when over its cases can be exhaustive.
 */
package repository

/** Outcome of a repository call: [Success] with its data, or [ErrorResult]. */
public sealed class Result<out T>

public data class Success<out T>(public val data: T) : Result<T>()
