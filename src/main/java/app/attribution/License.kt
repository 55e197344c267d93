/*
 * Holds licence texts as plain strings that attributions display. Each predefined licence is one
 * shared instance in the companion, built when the companion loads. The two BSD variants are
 * assembled from two private pieces, the numbered conditions and the disclaimer, so they share one
 * wording and differ only by the third clause. License is a plain class, not a data class, so two
 * instances with the same text are not equal; only the same instance compares equal.
 */
package app.attribution

/**
 * A licence as shown under an attribution: the registered names of the attributions file
 * (`<license>mit</license>` …) or the text of a `<license-text>` element.
 */
class License(val text: String) {
  /**
   * These instances are shared; code that needs a licence not listed here makes its own License
   * with the text.
   */
  companion object {
    /**
     * Text for components used under a grant from the holder rather than an open licence; it
     * forbids redistribution and modification.
     */
    val BONAPPUTILS = License(
      "Proprietary. Used with the permission of the copyright holder; redistribution and " +
        "modification are not permitted."
    )

    /**
     * Full permissive notice whose paragraphs are separated by blank lines ("\n\n"), so a text
     * view shows it as three blocks.
     */
    val MIT = License(
      "Permission is hereby granted, free of charge, to any person obtaining a copy of this " +
        "software and associated documentation files (the \"Software\"), to deal in the Software " +
        "without restriction, including without limitation the rights to use, copy, modify, merge, " +
        "publish, distribute, sublicense, and/or sell copies of the Software, and to permit persons " +
        "to whom the Software is furnished to do so, subject to the following conditions:\n\n" +
        "The above copyright notice and this permission notice shall be included in all copies or " +
        "substantial portions of the Software.\n\n" +
        "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, " +
        "INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR " +
        "PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE " +
        "FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR " +
        "OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER " +
        "DEALINGS IN THE SOFTWARE."
    )

    /**
     * Const, so its text is fixed at compile time and inlined into both BSD texts; it ends with a
     * blank line so the next part starts a new paragraph.
     */
    private const val BSD_CONDITIONS =
      "Redistribution and use in source and binary forms, with or without modification, are " +
        "permitted provided that the following conditions are met:\n\n" +
        "1. Redistributions of source code must retain the above copyright notice, this list of " +
        "conditions and the following disclaimer.\n\n" +
        "2. Redistributions in binary form must reproduce the above copyright notice, this list of " +
        "conditions and the following disclaimer in the documentation and/or other materials " +
        "provided with the distribution.\n\n"

    /**
     * Closing paragraph shared by both BSD texts; it has no trailing newline, so it must come
     * last.
     */
    private const val BSD_DISCLAIMER =
      "THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS \"AS IS\" AND ANY " +
        "EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES OF " +
        "MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE " +
        "COPYRIGHT HOLDER OR CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, " +
        "EXEMPLARY, OR CONSEQUENTIAL DAMAGES ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, " +
        "EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE."

    /**
     * Two-clause form: conditions 1 and 2 followed directly by the disclaimer.
     */
    val BSD_2 = License(BSD_CONDITIONS + BSD_DISCLAIMER)

    /**
     * Inserts clause 3 between the shared conditions and the disclaimer, keeping the numbering 1,
     * 2, 3 and the blank lines between paragraphs.
     */
    val BSD_3 = License(
      BSD_CONDITIONS +
        "3. Neither the name of the copyright holder nor the names of its contributors may be used " +
        "to endorse or promote products derived from this software without specific prior written " +
        "permission.\n\n" + BSD_DISCLAIMER
    )

    /**
     * A short notice that points to the full licence instead of carrying its whole text.
     */
    val APACHE_2 = License(
      "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file " +
        "except in compliance with the License. You may obtain a copy of the License at\n\n" +
        "http://www.apache.org/licenses/LICENSE-2.0\n\n" +
        "Unless required by applicable law or agreed to in writing, software distributed under the " +
        "License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, " +
        "either express or implied. See the License for the specific language governing permissions " +
        "and limitations under the License."
    )

    /**
     * A summary of the font licence rather than its full text, for font software.
     */
    val OFL_1_1 = License(
      "This Font Software is licensed under the SIL Open Font License, Version 1.1. The fonts may " +
        "be used, studied, modified and redistributed freely as long as they are not sold by " +
        "themselves. Derivative fonts must be distributed under the same licence and may not use " +
        "the Reserved Font Names. The license is available with a FAQ at https://openfontlicense.org"
    )
  }
}
