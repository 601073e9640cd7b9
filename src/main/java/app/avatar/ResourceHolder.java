package app.avatar;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ResourceHolder {
    public static final int $stable = 8;
    public final AvatarImageState state;

    /**
     * The default holder starts from a builder whose state is a new, all-default AvatarImageState.
     */
    public ResourceHolder() {
        this(new HolderBuilder());
    }

    public ResourceHolder(HolderBuilder builder) {
        // Shares the builder's state object by reference instead of copying it.
        this.state = builder.state;
    }

    @StabilityInferred(parameters = 0)
    public static final class HolderBuilder {
        public static final int $stable = 8;
        public AvatarImageState state = new AvatarImageState();
    }
}
