package com.github.gzuliyujiang.oaid;

/**
 * Stand-in for the OAID library's answer callback (the library is not served here).
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
