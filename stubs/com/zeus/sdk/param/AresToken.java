/* Stand-in for the Ares platform's sign-in token; the stand-in platform signs no one in. */
package com.zeus.sdk.param;

public class AresToken {
}
