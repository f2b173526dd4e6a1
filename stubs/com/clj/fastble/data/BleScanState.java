// Stand-in for FastBLE (com.clj.fastble, not served on Maven Central): scanner state.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
