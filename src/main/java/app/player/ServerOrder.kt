package app.player

import live.cricgoal.app.data.models.Server

/** Orders servers by priority, lowest first; equal priorities keep their order. */
class ServerOrder(private val kind: Int) : Comparator<Server> {
    override fun compare(a: Server, b: Server) = a.priority.compareTo(b.priority)
}
