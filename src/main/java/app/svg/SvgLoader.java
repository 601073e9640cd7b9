/*
 * Parses SVG text into a document: load builds a screen-media parser with the RenderOptions source
 * type, wraps and prepares the text, and stores the parse result in document; load does not set
 * renderer.
 */
package app.svg;

public final class SvgLoader {
   public SvgParser.SvgDocument document;
   public SvgStyle.SvgDrawer renderer;

   public SvgLoader() {
      this.document = null;
      this.renderer = null;
   }

   public SvgLoader(int unused) {
   }

   public final void load(String svgContent) {
      SvgParser.SourceType sourceType = SvgParser.SourceType.RenderOptions;
      SvgParser parser = new SvgParser(SvgParser.MediaType.screen, sourceType);
      SvgParser.SvgSource svgSource = new SvgParser.SvgSource(svgContent);
      svgSource.prepare();
      this.document = parser.parse(svgSource);
   }
}
