// Stand-in of Tencent TRTC (com.tencent.trtc) for this app: call statistics (the app reads none).
package com.tencent.trtc;

/**
 * Holds no fields here, unlike TRTC's statistics, which carry the call's figures.
 */
public class TRTCStatistics {
}
