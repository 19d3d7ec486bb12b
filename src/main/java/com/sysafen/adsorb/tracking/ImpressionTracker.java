/*
 * Gives each ad impression a type, a network and a process-wide id, and renders them as
 * "type/network#id" for log lines.
 */
package com.sysafen.adsorb.tracking;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad impression: its type, its network and an id unique in the process. Events of the
 * impression are logged against it.
 */
public class ImpressionTracker {

    /**
     * Shared by every tracker; getAndIncrement hands out 1, 2, 3 and so on, unique even when
     * trackers are built on several threads.
     */
    private static final AtomicInteger s_nextId = new AtomicInteger(1);

    private final String m_type;
    private final String m_network;
    private final int m_id;

    public ImpressionTracker(String type, String network) {
        m_type = type;
        m_network = network;
        m_id = s_nextId.getAndIncrement();
    }

    @Override
    public String toString() {
        return m_type + "/" + m_network + "#" + m_id;
    }
}
