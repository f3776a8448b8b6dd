// Stand-in for the crash reporting and analytics service, which cannot be had here: it reports nothing.
package unnamed;

public class ReportingKit {
}
