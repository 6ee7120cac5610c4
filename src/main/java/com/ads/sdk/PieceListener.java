package com.ads.sdk;

import java.util.List;

/**
 * Receives the piece list delivered by the manager's main-thread handler.
 */
public interface PieceListener {
    void onPiecesReady(List<Object> list);
}
