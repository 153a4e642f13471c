package ca;

/**
 * Metadata of the design open in the editor. The editor creates one and reads nothing from it.
 */
public final class LogoMetadata {
}
