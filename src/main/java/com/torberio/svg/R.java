package com.torberio.svg;

public final class R {
}
