/*
 * Builds ready-to-submit ClusterJob objects for the cluster algorithm tests, one per job type
 * name. getInstance picks a private builder by exact name match. Each builder sets the job type,
 * then fills the job with a parameter map, standard input bytes, a file, or named data handlers.
 * The static strings fasta_seq, gb_ids and rs_ids hold the inputs that several builders share.
 * Most builders print a failure's stack trace and return null. The MEGABLAST builder instead
 * throws a ClusterJobException.
 */
package at.ixdavan.genome.clusterclient.test.utils;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.datasource.StringDataSource;
import at.ixdavan.genome.clusterclient.ClusterJob;
import at.ixdavan.genome.clusterclient.exception.ClusterJobException;

import java.io.IOException;
import java.util.HashMap;

import javax.activation.DataHandler;

public class ClusterAlgorithmTestJobFactory
{
	/**
	 * Only getInstance creates instances. The builders keep no instance state, so the fresh
	 * factory made per call shares nothing between calls.
	 */
	private ClusterAlgorithmTestJobFactory()
	{
	}
	
	/**
	 * Public, static and not final, so reassigning it changes the input of every later BLAST,
	 * MEGABLAST and RepeatMasker job built here. The text is in FASTA form: a header line starting
	 * with '>' followed by sequence lines.
	 */
	public static String fasta_seq =
		">ri|4930578N11|PX00036E06|AK019817|712 contigs=12 ver=1 seqid=24862\n" +
		"GAACCGCCGCGCAGCGTCTTCCTGAGGGAGCCTTTTCTGTCAGCCCGCGG\n" +
		"ATCCCACCGCTCGCTCCCCACTGCCCGGTGGTTTTTGCGTGGGCTCATTG\n" + 
		"ACTGACGGACAACAAAAATGGCGGAGCGGAGCCAGACAGCGCCAGAGGCA\n" +
		"GGCAATGATACAGGAAATGAGGATGCCATTGGAGGGAATGTGAACAAATA\n" +
		"CATAGTGCTTCCAAATGGATACTCTGGACAGCCCAAGAAAGGACATCTTA\n" +
		"CCTTTGATGCTTGCTTTGAAAGTGGTAACCTCGGCCGGGTTGAGCAAGTC\n" +
		"TCTGATTTTGAGTATGATCTGTTCATTAGGCCGGACACCTGTAATCCACG\n" +
		"CTTCCGAGTCTGGTTCAACTTTACTGTTGAAAATGTGAAAGAATTGCAGG\n" +
		"TAACCTCGGCCGGGTTGAGCAAGTCTCTGATTTTGAGTATGATCTGTTCA\n" +
		"TTAGGCCGGACACCTGTAATCCACGCTTCCGAGTCTGGTTCAACTTTACT\n" +
		"GTTGAAAATGTGAAAGAATTGCAGGANNNNNNNNNNNNNNNNNNNNNNNN\n" +
		"NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN\n" +
		"NNNNNNNNNNNNNNCACTACCTTGCAGAAAGATGAAATCTGGTAATAGAG\n" +
		"GGAAGCTCTGACATGAATGATATTTGCAAATAATAAGTTCCTGTTGTGGG\n" +
		"CTCTAAAATCTT\n";

	
	
	/**
	 * Unlike the other builders, this one lets a ClusterJobException from setParameters propagate
	 * and wraps an IOException from setStdInput in one. getInstance therefore reports this type's
	 * failures by throwing rather than by returning null.
	 */
	private ClusterJob createMEGABlastJob() throws ClusterJobException
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("NCBI-MEGABLAST");
		HashMap parameters = new HashMap();
		// The -i and -o values are marker strings, not file paths. The query text itself is
		// attached below through setStdInput.
		parameters.put("-i", "##-STD_INPUTFILE-##");
		parameters.put("-d", "/netapp/BioInfo/blastuser/blast/HumanRefSeq/HumanRefSeq.blast");
		parameters.put("-e", "10");
		parameters.put("-F", "m L");
		parameters.put("-U", "T");
		parameters.put("-W", "64");
		parameters.put("-m", "7");
		parameters.put("-o", "##-RESULTFILE-##");
		parameters.put("-p", "90");
		parameters.put("-v", "100");
		parameters.put("-b", "5");
		parameters.put("-D", "2");
		parameters.put("-a", "1");
		job.setParameters(parameters);
		try
		{
			// getBytes uses the platform default charset. The sequence is plain ASCII, so the
			// bytes match under any ASCII-compatible default.
			job.setStdInput(fasta_seq.getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw new ClusterJobException("setStdInput failed", e);
		}
		return job;
	}

	/**
	 * Builds a blastx search of fasta_seq. Either failure is printed and gives null, which
	 * getInstance returns to its caller unchanged.
	 */
	private ClusterJob createBlastJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("NCBI-BLAST");
		HashMap parameters = new HashMap();
		parameters.put("-p", "blastx");
		parameters.put("-i", "##-STD_INPUTFILE-##");
		parameters.put("-d", "/netapp/BioInfo/data/blast/nr/nr");
		parameters.put("-e", "1e-20");
		parameters.put("-F", "T");
		parameters.put("-M","blosum62");
		parameters.put("-a", "2");
		parameters.put("-m", "7");
		parameters.put("-o", "##-RESULTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput(fasta_seq.getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * Five identifiers, one per line, used as the standard input of the GETFASTAFROMGB job. Every
	 * line, including the last, ends with a newline.
	 */
	static String gb_ids = "L06463\nAW538629\nAW545552\nAE002249\nasdfasdfasdfjasdklfaskdlfjasdf\n";

	private ClusterJob createGetFASTAJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("GETFASTAFROMGB");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("result", "##-RESULTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput(gb_ids.getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * setParameters is called twice: first with the empty map, then after the two entries are
	 * added. Whether setParameters keeps the map or copies it, the job ends up with the filled
	 * map.
	 */
	private ClusterJob createLSJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("LS");
		HashMap parameters = new HashMap();
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		// Both keys map to null, so each entry carries only its key and no value.
		parameters.put("-a", null);
		parameters.put("/home", null);
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * Follows the same steps as createLSJob; only the job type differs. A change to one builder
	 * does not carry over to the other.
	 */
	private ClusterJob createJMSLSJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("JMSLS");
		HashMap parameters = new HashMap();
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		parameters.put("-a", null);
		parameters.put("/home", null);
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * The query travels as a parameter, and no standard input is set. The -e key maps to null, so
	 * it carries no value.
	 */
	private ClusterJob createSRSJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("SRS");
		HashMap parameters = new HashMap();
		parameters.put("query", "[REFSEQ-ID:NM_005707]");
		parameters.put("-e", null);
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * Three newline-terminated identifiers used as the standard input of the GETENTRYFROMGBREFSEQ
	 * job.
	 */
	static String rs_ids = "NM_033135\nNM_018573\nNM_004867\n";

	private ClusterJob createGETENTRYFROMGBREFSEQJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("GETENTRYFROMGBREFSEQ");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("result", "##-RESULTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput(rs_ids.getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * compareTo(...)==0 is an exact, case-sensitive match. For example, "NCBI-BLAST" reaches
	 * createBlastJob, while "ncbi-blast" matches nothing and gets null. A null job_type throws
	 * NullPointerException at the first comparison. A null result can mean either an unknown name
	 * or a builder that failed. Only the NCBI-MEGABLAST path throws ClusterJobException.
	 */
	public static ClusterJob getInstance(String job_type) throws ClusterJobException
	{
		ClusterAlgorithmTestJobFactory job_factory = new ClusterAlgorithmTestJobFactory();
		if (job_type.compareTo("SRS")==0)
		{
			return job_factory.createSRSJob();
		}
		else if (job_type.compareTo("BLAT")==0)
		{
			return job_factory.createSRSJob();
		}
		else if (job_type.compareTo("GETFASTAFROMGB")==0)
		{
			return job_factory.createGetFASTAJob();
		}
		else if (job_type.compareTo("NCBI-BLAST")==0)
		{
			return job_factory.createBlastJob();
		}
		else if (job_type.compareTo("LS")==0)
		{
			return job_factory.createLSJob();
		}
		else if (job_type.compareTo("JMSLS")==0)
		{
			return job_factory.createJMSLSJob();
		}
		else if (job_type.compareTo("GETENTRYFROMGBREFSEQ")==0)
		{
			return job_factory.createGETENTRYFROMGBREFSEQJob();
		}
		else if (job_type.compareTo("RepeatMasker")==0)
		{
			return job_factory.createRepeatMaskerJob();
		}
		else if (job_type.compareTo("NCBI-MEGABLAST")==0)
		{
			return job_factory.createMEGABlastJob();
		}
		else if (job_type.compareTo("SRSBATCH")==0)
		{
			return job_factory.createSRSBatchJob();
		}
		else if (job_type.compareTo("SRSBATCHWITHFIELDS")==0)
		{
			return job_factory.createSRSBatchJobWithFields();
		}
		else if (job_type.compareTo("WISEDBA")==0)
		{
			return job_factory.createWISEDBAJob();
		}
		else if (job_type.compareTo("CHROMOMAPPER")==0)
		{
			return job_factory.createChromomapperJob();
		}
		else if (job_type.compareTo("GITOPROTEINSEQUENCE")==0)
		{
			return job_factory.createGITOPROTEINSEQUENCEJob();
		}
		else if (job_type.compareTo("MSDBIDTOPROTEINSEQUENCE")==0)
		{
			return job_factory.createMSDBIDTOPROTEINSEQUENCEJob();
		}
		else if (job_type.compareTo("MULTIPLE-INPUT-OUTPUT")==0)
		{
			return job_factory.createMIMOJob();
		}
		else if (job_type.compareTo("NCBI-FORMATANDBLAST")==0)
		{
			return job_factory.createNCBIFORMATANDBLASTJob();
		}
		else if (job_type.compareTo("PROF")==0)
		{
			return job_factory.createProfJob();
		}
	
		// Reached only when no name matched.
		return null;
	}

	/**
	 * The query holds the marker ##--INPUTLINE--##. The standard input supplies three identifiers,
	 * one per line. Results use the FastaSeqs view, with '>' as the entry delimiter.
	 */
	private ClusterJob createSRSBatchJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("SRSBATCH");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("result", "##-RESULTFILE-##");
		parameters.put("query", "([libs={genbank refseq}-ID:##--INPUTLINE--##] > ENSEMBL)");
		parameters.put("view", "FastaSeqs");
		parameters.put("entry_delimiter", ">");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput("L06463\nNM_013196\nL06463123\n".getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}

	/**
	 * Same input as createSRSBatchJob, but the query matches on the acc field. The job asks for
	 * the fields "acc des" instead of a view and splits entries on "ACCESSION".
	 */
	private ClusterJob createSRSBatchJobWithFields()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("SRSBATCHWITHFIELDS");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("result", "##-RESULTFILE-##");
		parameters.put("query", "([libs={genbank refseq}-acc:##--INPUTLINE--##])");
		parameters.put("field", "acc des");
		parameters.put("entry_delimiter", "ACCESSION");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput("L06463\nNM_013196\nL06463123\n".getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}

	
	/**
	 * Only an input marker is set, with no result marker. The sequence is attached as standard
	 * input.
	 */
	private ClusterJob createRepeatMaskerJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("REPEATMASKER");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput(fasta_seq.getBytes());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	
	/**
	 * Reads the whole file into a byte array before attaching it. The path is relative, and a read
	 * failure gives null.
	 */
	private ClusterJob createWISEDBAJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("WISEDBA");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInput(FileUtils.getFileContentAsByteArray("testdata/wise_input.fa"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}

	/**
	 * The numeric settings are passed as strings, because every value in the map is a string. The
	 * input comes from a file given by a relative path.
	 */
	private ClusterJob createChromomapperJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("CHROMOMAPPER");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("organism", "H_sapiens");
		parameters.put("minimum-hit-length", "150");
		parameters.put("wordsize", "64");
		parameters.put("identity-percentage", "95");
		parameters.put("e-value", "1e-40");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInputFromFile("testdata/chromomapper_input.fa");
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * The result marker goes under the key "output", not "result" as in the GenBank and SRS
	 * builders.
	 */
	private ClusterJob createGITOPROTEINSEQUENCEJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("GITOPROTEINSEQUENCE");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("output", "##-RESULTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInputFromFile("testdata/gitoproteinsequence2.txt");
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * Same shape as createGITOPROTEINSEQUENCEJob. Only the job type and the input file differ.
	 */
	private ClusterJob createMSDBIDTOPROTEINSEQUENCEJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("MSDBIDTOPROTEINSEQUENCE");
		HashMap parameters = new HashMap();
		parameters.put("input", "##-STD_INPUTFILE-##");
		parameters.put("output", "##-RESULTFILE-##");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setStdInputFromFile("testdata/msdbidtoproteinsequence.txt");
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	
	/**
	 * Sets no parameter map. The two texts are attached as named inputs, each wrapped in a
	 * DataHandler over a StringDataSource.
	 */
	private ClusterJob createMIMOJob()
	{
		ClusterJob job = new ClusterJob();
		job.setJobType("MIMOTEST");
		try
		{
			job.setInputDataHandlerByName("inputfile1", new DataHandler(new StringDataSource("This is the first part to merge\n")));
			job.setInputDataHandlerByName("inputfile2", new DataHandler(new StringDataSource("This is the second part to merge\n")));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
	/**
	 * The protein record is local to this method and attached under the name "fasta-inputfile",
	 * not as standard input. The -c and -v keys map to null, so they carry no value.
	 */
	private ClusterJob createProfJob()
	{
		String fasta =">gi|4758230|ref|NP_004206.1| estrogen receptor binding site associated antigen 9 [Homo sapiens]\nMAITQFRLFKFCTCLATVFSFLKRLICRSGRGRKLSGDQITLPTTVDYSSVPKQTDVEEWTSWDEDAPTS\nVKIEGGNGNVATQQNSLEQLEPDYFKDMTPTIRKTQKIVIKKREPLNFGIPDGSTGFSSRLAATQDLPFI\nHQSSELGDLDTWQENTNAWEEEEDAAWQAEEVLRQQKLADREKRAAEQQRKKMEKEAQRLMKKEQNKIGV\nKLS"; 
		ClusterJob job = new ClusterJob();
		job.setJobType("PROF");
		HashMap parameters = new HashMap();
		parameters.put("-c", null);
		parameters.put("-v", null);
		parameters.put("-m", "0");
		parameters.put("-b", "nr");
		try
		{
			job.setParameters(parameters);
		}
		catch(ClusterJobException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			job.setInputDataHandlerByName("fasta-inputfile", new DataHandler(new StringDataSource(fasta)));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}

	/**
	 * Sets no parameter map. The query and the database are both named inputs built from the same
	 * record.
	 */
	private ClusterJob createNCBIFORMATANDBLASTJob()
	{
		// The record has no trailing newline. The database below adds one after each copy, so no
		// sequence line runs into the next header.
		String fasta = ">gi|4758230|ref|NP_004206.1| estrogen receptor binding site associated antigen 9 [Homo sapiens]\nMAITQFRLFKFCTCLATVFSFLKRLICRSGRGRKLSGDQITLPTTVDYSSVPKQTDVEEWTSWDEDAPTS\nVKIEGGNGNVATQQNSLEQLEPDYFKDMTPTIRKTQKIVIKKREPLNFGIPDGSTGFSSRLAATQDLPFI\nHQSSELGDLDTWQENTNAWEEEEDAAWQAEEVLRQQKLADREKRAAEQQRKKMEKEAQRLMKKEQNKIGV\nKLS";
		ClusterJob job = new ClusterJob();
		job.setJobType("NCBI-FORMATANDBLAST");
		try
		{
			job.setInputDataHandlerByName("query", new DataHandler(new StringDataSource(fasta)));
			// the database holds four newline-terminated copies of the query sequence
			job.setInputDataHandlerByName("db", new DataHandler(new StringDataSource(fasta+"\n"+fasta+"\n"+fasta+"\n"+fasta+"\n")));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return job;
	}
	
}
