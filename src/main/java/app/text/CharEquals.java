package app.text;

public final class CharEquals extends CharMatcher {
    public final char value;
    public CharEquals(char value) {
        this.value = value;
    }

    @Override
    public boolean matches(char c) {
        return c == this.value;
    }

    @Override
    public String toString() {
        char[] chars = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};

        int code = this.value;
        for(int i = 0; i < 4; ++i) {
            chars[5 - i] = "0123456789ABCDEF".charAt(code & 15);
            code >>= 4;
        }

        String hex = String.copyValueOf(chars);
        return new StringBuilder(18 + hex.length()).append("CharMatcher.is('")
                .append(hex).append("')").toString();
    }
}
