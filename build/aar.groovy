// Build step (GMavenPlus, generate-sources): puts every resolved AAR's classes.jar on the class paths and
// runs Debian's aapt v1 once to make R for the app, for each library package and for com.dant.dtapp,
// plus target/resources.ap_ that Robolectric loads. Facts behind it: ../shared/build-notes.md.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def resDirs = []
def packages = new LinkedHashSet(['com.dant.dtapp'])

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}.${a.artifactId}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        ant.unzip(src: a.file, dest: dir, overwrite: true)
        def res = new File(dir, 'res')
        if (res.isDirectory()) {
            res.eachDir { d ->
                def m = d.name =~ /-v(\d+)(?:-|$)/
                if (m.find() && (m.group(1) as int) > 29) { ant.delete(dir: d) ; return }
                d.eachFileMatch(~/.*\.xml/) { f ->
                    def t = f.getText('UTF-8')
                    def o = t
                    if (d.name.startsWith('values')) {
                        t = t.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")/, '$1$2')
                        t = t.replaceAll(/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/, '$1')
                        t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
                    } else {
                        t = t.replace('"@id/', '"@+id/')
                    }
                    if (t != o) f.write(t, 'UTF-8')
                }
            }
        }
        if (!new File(dir, 'classes.jar').exists()) ant.jar(destfile: new File(dir, 'classes.jar'), whenmanifestonly: 'create')
        done.text = 'ok'
    }
    def rtxt = new File(dir, 'R.txt')
    if (a.scope in ['compile', 'runtime'] && rtxt.exists() && rtxt.length() > 0) {
        def res = new File(dir, 'res')
        if (res.isDirectory()) resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        packages << pkg
    }
    a.file = new File(dir, 'classes.jar')
    def h = new DefaultArtifactHandler('jar')
    h.language = 'java'
    h.addedToClasspath = true
    a.artifactHandler = h
}

def base = project.basedir
def rOut = new File(target, 'generated-sources/r')
rOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rOut.path, '-F', new File(target, 'resources.ap_').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['--extra-packages', packages.findAll { it != 'com.torteren.secondmoveliveproject' }.join(':')]
def p = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
p.waitForProcessOutput(out, err)
if (p.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err + out)
project.addCompileSourceRoot(rOut.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
