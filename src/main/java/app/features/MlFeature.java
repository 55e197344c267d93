/*
 * Names five feature kinds as enum constants, ordered as declared.
 */
package app.features;

public enum MlFeature {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
}
