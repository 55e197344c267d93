/*
 * UI event asking to open the explore section with this id.
 */
package app.store.ui

class OpenSectionEvent(val sectionId: String) : UiEvent()
