// Stand-in for the channel's ad SDK, which cannot be had here:
// what to load: the ad code id, orientation and accepted image size.
package cn.sirius.nga.config;

public class AdPlacement {
    private String codeId;
    private int orientation;
    private int width;
    private int height;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdPlacement p = new AdPlacement();

        public Builder setCodeId(String codeId) {
            p.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            p.orientation = orientation;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            p.width = width;
            p.height = height;
            return this;
        }

        public AdPlacement build() {
            return p;
        }
    }
}
