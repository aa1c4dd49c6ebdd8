// Stand-in for airbrush's TinyThumb (a Glide model for a tiny blurred thumbnail payload): only what the callers use.
// No served package decodes the payload and the stand-in does not either: no Glide loader is registered for it, so
// Glide fails that thumbnail request quietly and the full image loads without a placeholder.
package com.subgarden.airbrush.loaders;

/** A Glide model that carries the tiny-thumbnail string of a wallpaper. */
public final class TinyThumb {

    private final String data;

    public TinyThumb(String data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TinyThumb && ((TinyThumb) other).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
